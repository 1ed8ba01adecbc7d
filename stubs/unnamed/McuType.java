// Stand-in for the MCU type enum of the HEX upload library, which is not available here. A plain
// stand-in written for this app: only the names, no chip data (signatures, page sizes).
package unnamed;

/**
 * Target microcontrollers. The app's spinners list these names and read them back with valueOf.
 */
public enum McuType
{
    ATmega168,
    ATmega328P,
    ATmega32U4,
    ATmega2560
}
