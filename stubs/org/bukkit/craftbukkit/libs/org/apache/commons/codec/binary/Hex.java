// Stand-in for the server's copy of commons-codec, handing on to it.
package org.bukkit.craftbukkit.libs.org.apache.commons.codec.binary;

import org.bukkit.craftbukkit.libs.org.apache.commons.codec.DecoderException;

public class Hex extends org.apache.commons.codec.binary.Hex {

    public static byte[] decodeHex(char[] data) throws DecoderException {
        try {
            return org.apache.commons.codec.binary.Hex.decodeHex(data);
        } catch (org.apache.commons.codec.DecoderException e) {
            throw new DecoderException(e);
        }
    }
}
