// Stand-in: BentoBox API (Flags), the flags the plug-ins check.
package world.bentobox.bentobox.lists;

import world.bentobox.bentobox.api.flags.Flag;
import world.bentobox.bentobox.database.objects.Island;

public class Flags {

    public static final Flag PLACE_BLOCKS = new Flag("PLACE_BLOCKS", Island.MEMBER_RANK);
}
