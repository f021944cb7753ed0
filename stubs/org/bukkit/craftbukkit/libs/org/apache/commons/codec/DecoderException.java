// Stand-in for the server's own copy of commons-codec: commons-codec's exception.
package org.bukkit.craftbukkit.libs.org.apache.commons.codec;

public class DecoderException extends org.apache.commons.codec.DecoderException {
    public DecoderException(Throwable cause) { super(cause); }
}
