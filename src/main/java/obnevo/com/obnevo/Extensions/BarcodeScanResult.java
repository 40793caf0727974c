package obnevo.com.obnevo.Extensions;

import obnevo.com.obnevo.Data.Food;

/** What a barcode lookup found. */
public class BarcodeScanResult {

    public Food food;

    public BarcodeScanResult(Food food) {
        this.food = food;
    }
}
