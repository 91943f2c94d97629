/*
 * A turn sent over the network, made of up to two moves; the flag tells which slot the next
 * recorded move fills.
 */
package calrorix.implementacao;

import br.ufsc.inf.leobr.cliente.Jogada;

public final class Lance implements Jogada {

	private static final long serialVersionUID = 2576131380107338626L;
	
	private Movimento 		primeiro;
	private Movimento 		segundo;
	/**
	 * Starts true so a new turn fills primeiro first; Partida clears it after that move.
	 */
	private boolean			primeiroMovimento = true;

	public Movimento getPrimeiro() {
		return primeiro;
	}

	public void setPrimeiro(Movimento primeiro) {
		this.primeiro = primeiro;
	}

	public Movimento getSegundo() {
		return segundo;
	}

	public void setSegundo(Movimento segundo) {
		this.segundo = segundo;
	}
	
	public boolean isPrimeiroMovimento() {
		return primeiroMovimento;
	}

	public void setPrimeiroMovimento(boolean primeiroMovimento) {
		this.primeiroMovimento = primeiroMovimento;
	}
	
}
