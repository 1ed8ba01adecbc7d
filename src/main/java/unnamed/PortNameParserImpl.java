/*
 * Parses the name#vendorId#productId string built by UsbSerialHelper.
 */
package unnamed;

public class PortNameParserImpl implements PortNameParser
{

    @Override
    public PortInfo parse(String portName)
    {
        portName = portName.replaceAll("(\\r|\\n|\\t)", "");
        portName = portName.trim();
        // Example: 'portA#1234#5678' gives PortInfo('portA', 1234, 5678); fewer than three parts
        // or non-numeric ids throw.
        String[] split = portName.split("#");
        String fullName = split[0];
        int deviceVID = Integer.parseInt(split[1]);
        int devicePID = Integer.parseInt(split[2]);
        return new PortInfo(fullName, deviceVID, devicePID);
    }
    
}
