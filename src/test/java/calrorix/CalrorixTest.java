/*
 * Starts the game through its main method and checks that the connection window opens with two
 * text fields and enabled OK and Sair buttons.
 */
package calrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

import calrorix.gui.InterfaceRede;

/** Job 1: o programa abre a janela de conexão. */
public class CalrorixTest {

	@Test
	public void mainAbreAJanelaDeConexao() throws Exception {
		Calrorix.main(new String[0]);
		final InterfaceRede rede = InterfaceRede.getInstance();
		// Jogo.esperar polls every 50 ms for up to 10 seconds, so the check does not depend on
		// when the window appears.
		Jogo.esperar(rede::isShowing);
		assertEquals(2, Jogo.componentes(rede, JTextField.class).size());
		assertTrue(Jogo.botao(rede, "OK").isEnabled() && Jogo.botao(rede, "Sair").isEnabled());
	}
}
