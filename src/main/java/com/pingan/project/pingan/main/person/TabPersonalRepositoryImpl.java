/*
 * Implementation of TabPersonalRepository that the presenter passes to its manager.
 */
package com.pingan.project.pingan.main.person;

public class TabPersonalRepositoryImpl implements TabPersonalRepository {
}
