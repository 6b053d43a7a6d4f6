/*
 * Contract for a source that returns a list of Dmoudle items.
 */
package com.quabelix.com.Kot;

import com.quabelix.com.modle.Dmoudle;

import java.util.List;

public interface IserManager {
    List<Dmoudle> getM();
}
