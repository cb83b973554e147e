/*
 * Empty final class with no fields or methods, so it carries no state or behaviour.
 */
package com.cytavan.skipbo;

public final class Placeholder {
}
