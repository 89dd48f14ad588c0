/*
 * Builds a ListOptions value that carries no fields. Every build returns a new Value, and every
 * such value equals any other ListOptions and has the same hash.
 */
package io.telrotro.rkt.launcher.options;

@SuppressWarnings({"checkstyle:ParenPad", "checkstyle:MethodParamPad"})
public final class ListOptionsBuilder {

    public ListOptionsBuilder() {
    }

    // There is nothing to copy, so both copy constructors ignore their argument.
    private ListOptionsBuilder(final ListOptions v) {
    }

    private ListOptionsBuilder(final ListOptionsBuilder v) {
    }

    public ListOptions build() {
        return new ListOptionsBuilder.Value();
    }

    public static ListOptionsBuilder from(final ListOptions v) {
        return new ListOptionsBuilder(v);
    }

    public static ListOptionsBuilder from(final ListOptionsBuilder v) {
        return new ListOptionsBuilder(v);
    }

    @SuppressWarnings({"checkstyle:HiddenField", "checkstyle:MissingJavadocMethod"})
    private static final class Value implements ListOptions {

        private Value() {
        }

        public ListOptionsBuilder builder() {
            return new ListOptionsBuilder(this);
        }

        // With no fields to compare, any ListOptions instance counts as equal.
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof ListOptions;
        }

        @Override
        public int hashCode() {
            // A constant hash agrees with equals, which treats all instances as equal.
            return 1;
        }

        @Override
        public String toString() {
            return "ListOptions{}";
        }
    }
}
