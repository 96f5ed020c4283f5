package com.mivorio.dev694692.app789559;

public final class BitFlags {

    /**
     * Checks whether bit 0x8 is set in the given flags.
     */
    public static boolean isFlagSet(int flag) {
        // Only bit 3 (value 8) is tested; every other bit is ignored.
        return (flag & 8) != 0;
    }
}
