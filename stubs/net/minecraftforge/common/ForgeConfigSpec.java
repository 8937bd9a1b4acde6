// Stand-in for Forge's config spec, kept in a TOML file through night-config.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    /**
     * Forge's spec is filled by its config tracker rather than reading a path itself; here each
     * registration reads the file, corrects each value and saves at once.
     */
    public void load(Path file) {
        // The library makes a missing file, but not its folder.
        file.getParent().toFile().mkdirs();
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                value.load(config.get(value.path));
                config.set(value.path, value.get());
                config.setComment(value.path, " " + value.comment);
            }
            config.save();
        }
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(new IntValue(), path, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return define(new DoubleValue(), path, defaultValue, min, max);
        }

        private <T extends Comparable<T>, V extends ConfigValue<T>> V define(V value, String path,
                T defaultValue, T min, T max) {
            value.path = path;
            value.comment = comment;
            value.defaultValue = defaultValue;
            value.min = min;
            value.max = max;
            value.value = defaultValue;
            spec.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        String path;
        String comment;
        T defaultValue;
        T min;
        T max;
        T value;

        @SuppressWarnings("unchecked")
        private void load(Object raw) {
            boolean fits = defaultValue.getClass().isInstance(raw)
                && ((T) raw).compareTo(min) >= 0 && ((T) raw).compareTo(max) <= 0;
            value = fits ? (T) raw : defaultValue;
        }

        /**
         * Before any load this gives the default, where Forge throws since no config is loaded.
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }
}
