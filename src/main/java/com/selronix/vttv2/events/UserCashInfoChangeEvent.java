/*
 * Empty marker event: an instance carries no data, so its type alone is the signal.
 */
package com.selronix.vttv2.events;

public class UserCashInfoChangeEvent {
}
