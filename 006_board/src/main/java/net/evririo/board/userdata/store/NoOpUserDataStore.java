/*
 * Store whose three methods do nothing, so user settings are neither read nor written.
 */
package net.evririo.board.userdata.store;

import net.evririo.board.user.KiteUser;
import net.evririo.board.userdata.UserDataStore;

public class NoOpUserDataStore implements UserDataStore {

    @Override
    public void loadUser(KiteUser user) {

    }

    @Override
    public void saveUser(KiteUser user) {

    }

    @Override
    public void saveAll() {

    }
}
