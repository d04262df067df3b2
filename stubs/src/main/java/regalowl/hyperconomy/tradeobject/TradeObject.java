// Stand-in: HyperConomy API (TradeObject): price falls as stock rises (value * median / stock).
package regalowl.hyperconomy.tradeobject;

public class TradeObject {

    private final double value;
    private final double median;
    private double stock;

    public TradeObject(double value, double median, double stock) {
        this.value = value;
        this.median = median;
        this.stock = stock;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    private double unitPrice(double atStock) {
        return atStock <= 0 ? value * median : value * median / atStock;
    }

    public double getBuyPrice(int amount) {
        double total = 0;
        for (int i = 0; i < amount; i++) total += unitPrice(stock - i);
        return total;
    }

    public double getSellPrice(int amount) {
        double total = 0;
        for (int i = 1; i <= amount; i++) total += unitPrice(stock + i);
        return total;
    }
}
