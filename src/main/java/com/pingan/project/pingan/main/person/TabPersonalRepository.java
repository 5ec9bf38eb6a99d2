/*
 * Repository contract for the personal tab; it currently declares no operations.
 */
package com.pingan.project.pingan.main.person;

public interface TabPersonalRepository {
}
