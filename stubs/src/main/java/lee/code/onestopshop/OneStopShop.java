// Stand-in: OneStopShop plug-in (OneStopShop) with its API.
package lee.code.onestopshop;

public class OneStopShop {

    private static final OneStopShop plugin = new OneStopShop();

    private final OneStopShopAPI api = new OneStopShopAPI();

    public static OneStopShop getPlugin() {
        return plugin;
    }

    public OneStopShopAPI getApi() {
        return api;
    }
}
