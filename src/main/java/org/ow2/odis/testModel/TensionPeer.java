package org.ow2.odis.testModel;

/**
 * A tension with an even id.
 */
public class TensionPeer extends Tension
{
}
