package com.moribitotech.mtx.interfaces;

/**
 * Stand-in for the MTX framework's menu screen hooks (stubs/).
 */
public interface IScreen {
    void setUpScreenElements();

    void setUpMenu();
}
