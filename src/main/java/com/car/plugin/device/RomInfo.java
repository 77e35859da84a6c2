package com.car.plugin.device;

/**
 * The ROM's name and version, as InfocEnv reports them (rom, rom_ver).
 */
public class RomInfo {

    private final String name;
    private final String version;

    public RomInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
