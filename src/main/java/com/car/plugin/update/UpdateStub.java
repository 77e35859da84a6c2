package com.car.plugin.update;

/**
 * 空的桩类
 */
class UpdateStub
{
}
