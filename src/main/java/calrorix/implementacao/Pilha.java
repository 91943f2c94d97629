/*
 * A pile of pieces on one board square, with its height, owning colour and the type of its base
 * piece. Stacking in Movimento only adds heights, so the moving pile keeps its base.
 */
package calrorix.implementacao;

import java.io.Serializable;

public final class Pilha implements Serializable {
	private static final long serialVersionUID = -2782396582794525868L;
	
	private int altura;
	private CorPecas cor;
	private Peca pecaBase;
	
	public int getAltura() {
		return altura;
	}
	
	public void setAltura(int altura) {
		this.altura = altura;
	}
	
	public CorPecas getCor() {
		return cor;
	}
	
	public void setCor(CorPecas cor) {
		this.cor = cor;
	}
	
	public Peca getPecaBase() {
		return pecaBase;
	}
	
	public void setPecaBase(Peca pecaBase) {
		this.pecaBase = pecaBase;
	}
	
}
