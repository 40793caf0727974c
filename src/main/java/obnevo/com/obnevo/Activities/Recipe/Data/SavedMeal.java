/*
 * Deletes one saved recipe by ID. It opens a new database handler, removes the recipe's ingredient
 * rows, then removes the recipe row itself, and closes the handler.
 */
package obnevo.com.obnevo.Activities.Recipe.Data;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.MyApplication;

/** Saved recipes kept in the database. */
public class SavedMeal {

    public static void deleteSavedMeal(int recipeID) {
        MMDBHandler db = new MMDBHandler(MyApplication.getAppContext());
        db.createDatabase();
        db.open();
        db.executeUpdate("DELETE FROM recipe_ingredient WHERE recipe_id = ?", new Object[]{recipeID});
        db.executeUpdate("DELETE FROM recipe WHERE recipe_id = ?", new Object[]{recipeID});
        db.close();
    }
}
