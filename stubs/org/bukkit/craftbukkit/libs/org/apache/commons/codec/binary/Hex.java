// Stand-in for the server's own copy of commons-codec: hands on to commons-codec.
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
