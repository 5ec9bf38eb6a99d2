/*
 * Holds the TabPersonalRepository given to its constructor, following the manager-over-repository
 * layering.
 */
package com.pingan.project.pingan.main.person;

public class TabPersonalManager {
    private TabPersonalRepository repository;

   public TabPersonalManager(TabPersonalRepository repository) {
       this.repository = repository;
   }
}
