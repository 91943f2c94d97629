/*
 * Holds a player's name and piece colour; after construction only the colour can change.
 */
package calrorix.implementacao;

public final class Jogador {
	
	private CorPecas cor;
	private String nome;
	
	public CorPecas getCor() {
		return cor;
	}

	public void setCor(CorPecas cor) {
		this.cor = cor;
	}

	public String getNome() {
		return nome;
	}
	
	public Jogador(String nome, CorPecas cor) {
		this.nome = nome;
		this.setCor(cor);
	}
}
