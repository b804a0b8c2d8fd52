package com.solvorio.mall.contract;

/**
 * The order tabs screen.
 */
public class MyOrderContract {

    /**
     * Empty: nothing is delivered to this screen through its contract.
     */
    public interface IMyOrder {
    }
}
