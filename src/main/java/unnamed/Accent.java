/*
 * Declares three constants with no fields or behaviour of their own.
 */
package unnamed;

/**
 * The course's pronunciation variant.
 */
public enum Accent {
    US, DE, UK
}
