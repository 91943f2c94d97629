/*
 * The three piece types a pile can have at its base.
 */
package calrorix.implementacao;

public enum Peca {
	
	CALRORIX, TZARRA, TOTT

}
