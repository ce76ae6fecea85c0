/*
 * Typed format tokens. The type parameter ties INJECT to a Setter carrier and EXTRACT to an
 * EntryIterable carrier.
 */
package trace.propagation;

public interface TextMapFormat<C> {
    final class Standard<C> implements TextMapFormat<C> {

        public static final TextMapFormat<Setter> INJECT = new Standard<Setter>("TEXT_MAP_INJECT");
        public static final TextMapFormat<EntryIterable> EXTRACT = new Standard<EntryIterable>(
                "TEXT_MAP_EXTRACT");

        public final String name;

        public Standard(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Prints, for example, Standard.TEXT_MAP_INJECT.
            return getClass().getSimpleName() + "." + name;
        }
    }
}
