package com.solvorio.mall.utils;

/**
 * Runtime permission checks of a screen.
 */
public class PermissionChecker {
}
