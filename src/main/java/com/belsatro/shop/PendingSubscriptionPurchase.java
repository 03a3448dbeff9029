/*
 * Marks a pending purchase as a subscription; it adds no state.
 */
package com.belsatro.shop;

class PendingSubscriptionPurchase extends PendingPurchase {
}
