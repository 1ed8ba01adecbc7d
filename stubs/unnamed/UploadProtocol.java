// Stand-in for the upload protocol enum of the HEX upload library, which is not available here. A
// plain stand-in written for this app: only the names; HexUploader does not speak these protocols.
package unnamed;

/**
 * Bootloader protocols. The app's spinners list these names and read them back with valueOf.
 */
public enum UploadProtocol
{
    Stk500v1,
    Stk500v2,
    Avr109
}
