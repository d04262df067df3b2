/*
 * Loads, saves and flushes per-user data.
 */
package net.evririo.board.userdata;

import net.evririo.board.user.KiteUser;

public interface UserDataStore {

    void loadUser(KiteUser user);

    void saveUser(KiteUser user);

    void saveAll();

}
