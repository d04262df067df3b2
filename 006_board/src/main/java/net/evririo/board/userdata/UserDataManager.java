/*
 * Thin front over the persistence store: the constructor always picks the YAML store, and each
 * method passes straight through to it.
 */
package net.evririo.board.userdata;

import net.evririo.board.KiteBoardPlugin;
import net.evririo.board.user.KiteUser;
import net.evririo.board.userdata.store.YamlUserDataStore;

public class UserDataManager {

    private final UserDataStore store;

    public UserDataManager(KiteBoardPlugin plugin) {
        this.store = new YamlUserDataStore(plugin);
    }

    public void saveAll() {
        store.saveAll();
    }

    public void loadUser(KiteUser user) {
        store.loadUser(user);
    }

    public void saveUser(KiteUser user) {
        store.saveUser(user);
    }
}
