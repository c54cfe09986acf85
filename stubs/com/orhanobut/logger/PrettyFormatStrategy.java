/*
 * Stand-in for com.orhanobut:logger 2.x: keeps the tag; the layout settings are taken and unused.
 */
package com.orhanobut.logger;

public class PrettyFormatStrategy {

    final String tag;

    private PrettyFormatStrategy(String tag) {
        this.tag = tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String tag = "PRETTY_LOGGER";

        public Builder showThreadInfo(boolean show) {
            return this;
        }

        public Builder methodCount(int count) {
            return this;
        }

        public Builder methodOffset(int offset) {
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(tag);
        }
    }
}
