/*
 * Holds one stateless static method that reports a fixed platform target string.
 */
package architectury_inject_droploottables_common_842e5aa275134da1be04b65ec68a31b8_3a910f456f0ce29a1ec8a14e95066a8c73304285a12b2f30267b7ed7e02511bbcommon173191devjar;

@SuppressWarnings({"SameReturnValue", "unused"})
public final class PlatformMethods {
    // Returns "fabric" on every call without inspecting the runtime.
    public static String getCurrentTarget() {
        return "fabric";
    }
}
