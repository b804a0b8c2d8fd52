package com.solvorio.mall.model.rxbus.event;

/**
 * Posted after a goods was added to the cart.
 */
public class AddCarEvent {
}
