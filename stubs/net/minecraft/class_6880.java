// Stand-in for Minecraft's RegistryEntry (class_6880) and RegistryEntry.Reference (class_6883): an entry by its id.
package net.minecraft;

public interface class_6880 {
    String method_55840();

    class class_6883 implements class_6880 {
        private final String id;

        public class_6883(String id) {
            this.id = id;
        }

        public String method_55840() {
            return id;
        }
    }
}
