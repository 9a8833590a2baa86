// Stand-in for the Chainway SDK's log tag helper (no registry serves it).
package common.util.log;

/**
 * Common prefix of the SDK's log tags.
 */
public class LogTag {
    public static final String PREFIX = "DeviceAPI_";
}
