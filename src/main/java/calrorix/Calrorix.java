package calrorix;

import calrorix.gui.InterfaceRede;

/**
 * Classe principal do programa, aqui é instanciada a interface gráfica inicial.
 * 
 */
public final class Calrorix {
	
	/**
	 * Inicializador.
	 */
	public static void main(String[] args) {
		// Instancia e exibe a interface de inicialização do jogo
		final InterfaceRede rede = InterfaceRede.getInstance();
		// Only the connection window is shown at startup; the game window appears elsewhere once a
		// connection is made.
		rede.setVisible(true);
	}
}
