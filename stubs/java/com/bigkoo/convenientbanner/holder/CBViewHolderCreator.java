// Stands in for the ConvenientBanner library (com.bigkoo.convenientbanner 2.0.x), written for this
// project from its callers.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes one holder for each banner page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
