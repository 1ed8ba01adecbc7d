/*
 * Copies the five fields one to one in both directions, so a round trip returns the same numbers.
 */
package unnamed;

public class SettingsMapperImpl implements SettingsMapper
{

    @Override
    public SerialSettings toModel(SerialConfig config)
    {
        // Fields go in baud, data size, stop bit, parity, handshake order; a null argument throws
        // NullPointerException at the first getter.
        return new SerialSettings(config.getBaude(), 
                                  config.getDataSize(), 
                                  config.getStopBit(), 
                                  config.getParity(),
                                  config.getHandshake());
    }
    

    @Override
    public SerialConfig toConfig(SerialSettings settings)
    {
        return new SerialConfig(settings.getBaude(),
                                settings.getDataSize(),
                                settings.getStopBit(),
                                settings.getParity(),
                                settings.getHandshake());
    }
    
}
