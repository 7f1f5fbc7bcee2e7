/*
 * Small value holder whose toString gives a readable label only for kind 2: Applink or
 * Unclassified, with the optional detail in parentheses. Every other kind falls back to
 * Object.toString.
 */
package app.runtime;

public final class LinkClassification {
        public final int kind;
        public final boolean isAppLink;
        public final String detail;

        /**
         * The two-argument form always fixes kind at 2, the only kind toString formats.
         */
        public LinkClassification(String detail, boolean isAppLink) {
            this.kind = 2;
            this.detail = detail;
            this.isAppLink = isAppLink;
        }

        public LinkClassification(int kind, String detail, boolean isAppLink) {
            this.kind = kind;
            this.isAppLink = isAppLink;
            this.detail = detail;
        }

        @Override
        public String toString() {
            switch (this.kind) {
                default: {
                    return super.toString();
                }
                case 2: {
                    String string = this.isAppLink ? "Applink" : "Unclassified";
                    // Examples: detail x with true prints Applink(x), and a null detail with false
                    // prints just Unclassified.
                    if (this.detail == null) return string;
                    return string + "(" + this.detail + ")";
                }
            }
        }
    }
