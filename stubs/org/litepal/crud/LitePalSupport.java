// Stand-in for LitePal's LitePalSupport (org.litepal, not served here): an empty base class for model classes.
package org.litepal.crud;

public class LitePalSupport {
}
