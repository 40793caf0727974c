-- The app's database, created once by MMDBHandler.createDatabase(). Each statement ends with a semicolon.
CREATE TABLE IF NOT EXISTS nutri_food (food_id INTEGER PRIMARY KEY, food_name TEXT, serving_name TEXT, serving_size REAL, calories REAL, protein REAL, total_fat REAL, saturated_fat REAL, mono_fat REAL, poly_fat REAL, cholesterol REAL, carbs REAL, fiber REAL, sugar REAL, sodium REAL, food_type TEXT DEFAULT '', brand TEXT DEFAULT '', macro TEXT DEFAULT '');
CREATE TABLE IF NOT EXISTS daily_meals (uniqueID INTEGER, date TEXT, meal_name TEXT, meal_order INTEGER, food_id INTEGER, serving_name TEXT, serving_size REAL, eaten_timestamp TEXT);
CREATE TABLE IF NOT EXISTS meal (meal_id INTEGER, meal_name TEXT, meal_order INTEGER);
CREATE TABLE IF NOT EXISTS favorite (food_id INTEGER PRIMARY KEY);
CREATE TABLE IF NOT EXISTS quick_add (food_id INTEGER);
CREATE TABLE IF NOT EXISTS mm_note (date TEXT, uniqueID INTEGER, note TEXT, PRIMARY KEY (date, uniqueID));
CREATE TABLE IF NOT EXISTS goal_profile (name TEXT PRIMARY KEY, protein REAL, carbs REAL, fat REAL);
CREATE TABLE IF NOT EXISTS goal_profile_more (name TEXT PRIMARY KEY, sat_fat REAL, mono_fat REAL, poly_fat REAL, fiber REAL, sugar REAL, net_carbs REAL, cholesterol REAL, sodium REAL);
CREATE TABLE IF NOT EXISTS nutri_goals (id INTEGER, date TEXT PRIMARY KEY, calories REAL, protein REAL, carbs REAL, fat REAL);
CREATE TABLE IF NOT EXISTS nutri_goals_more (date TEXT PRIMARY KEY, sat_fat REAL, mono_fat REAL, poly_fat REAL, fiber REAL, sugar REAL, net_carbs REAL, cholesterol REAL, sodium REAL);
CREATE TABLE IF NOT EXISTS weight (date TEXT PRIMARY KEY, weight REAL, unit TEXT);
CREATE TABLE IF NOT EXISTS water (date TEXT, milliliters REAL);
CREATE TABLE IF NOT EXISTS recipe (recipe_id INTEGER PRIMARY KEY, name TEXT, serving_size REAL, serving_name TEXT);
CREATE TABLE IF NOT EXISTS recipe_ingredient (recipe_id INTEGER, food_id INTEGER, serving_name TEXT, serving_size REAL);
CREATE TABLE IF NOT EXISTS macro_ratio (protein INTEGER, carbs INTEGER, fat INTEGER);
CREATE TABLE IF NOT EXISTS sync_queue (batch_id INTEGER PRIMARY KEY AUTOINCREMENT, items TEXT);
