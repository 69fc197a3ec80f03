package com.telvozo.pos.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lit la carte envoyée par le poste maître.
 */
public class CarteParser {

    /**
     * @return {catégories, produits} : deux listes de lignes (Object[]) dans l'ordre
     *         des colonnes de CATEGORIES (ID, NAME) et de PRODUCTS
     *         (ID, REFERENCE, CODE, NAME, PRICESELL, CATEGORY).
     */
    public static Object[] parseCategories(JSONObject data) {
        List<Object[]> categories = new ArrayList<>();
        List<Object[]> products = new ArrayList<>();

        JSONArray carte = data.getJSONArray("categories");
        for (int i = 0; i < carte.length(); i++) {
            JSONObject category = carte.getJSONObject(i);
            String categoryId = category.getString("id");
            categories.add(new Object[] {categoryId, category.getString("name")});

            JSONArray items = category.getJSONArray("products");
            for (int j = 0; j < items.length(); j++) {
                JSONObject product = items.getJSONObject(j);
                products.add(new Object[] {product.getString("id"), product.getString("reference"),
                        product.getString("code"), product.getString("name"), product.getDouble("pricesell"),
                        categoryId});
            }
        }
        return new Object[] {categories, products};
    }
}
