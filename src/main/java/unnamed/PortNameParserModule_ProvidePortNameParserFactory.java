package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so a single shared instance serves every create call; each get() builds a new
 * parser.
 */
public final class PortNameParserModule_ProvidePortNameParserFactory
    implements Factory<PortNameParser> {
  private static final PortNameParserModule_ProvidePortNameParserFactory INSTANCE =
      new PortNameParserModule_ProvidePortNameParserFactory();

  @Override
  public PortNameParser get() {
    return Preconditions.checkNotNull(
        new PortNameParserImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PortNameParser> create() {
    return INSTANCE;
  }
}
