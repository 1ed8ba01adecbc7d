/*
 * Contract for turning one port name string into a PortInfo.
 */
package unnamed;

public interface PortNameParser
{
    PortInfo parse(String portName) ;
}
