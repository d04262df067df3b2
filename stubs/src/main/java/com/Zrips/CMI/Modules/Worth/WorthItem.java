// Stand-in: CMI API (WorthItem), the sell price of one item.
package com.Zrips.CMI.Modules.Worth;

public class WorthItem {

    private final double sellPrice;

    public WorthItem(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public double getSellPrice() {
        return sellPrice;
    }
}
