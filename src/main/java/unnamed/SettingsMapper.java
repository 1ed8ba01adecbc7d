/*
 * Converts settings between the stored SerialSettings model and SerialConfig.
 */
package unnamed;

public interface SettingsMapper
{
    SerialSettings toModel(SerialConfig config);
    SerialConfig toConfig(SerialSettings settings);
}
